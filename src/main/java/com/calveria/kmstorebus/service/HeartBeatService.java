/*
 * Declares an empty class with no fields or methods.
 */
package com.calveria.kmstorebus.service;

public class HeartBeatService {
}
