/*
 * Binds LoginActivity's nine view fields to their views by id, and clears them again, in the
 * ButterKnife ViewBinder form. bind finds each id in the source through the finder and casts the
 * view to the field's type. unbind sets the same fields back to null. The ids and field names must
 * stay in step with the @Bind annotations in LoginActivity, or binding fails at runtime.
 */
package com.calveria.kmstorebus.ui;

import android.view.View;

import com.calveria.kmstorebus.R;

public class LoginActivity$$ViewBinder<T extends com.calveria.kmstorebus.ui.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each id is paired with a description naming its field. findRequiredView raises an error
   * carrying that text if the view is absent, and castView does the same if the view has the wrong
   * type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    view = finder.findRequiredView(source, R.id.login_rushcode, "field 'loginRushcode'");
    target.loginRushcode = finder.castView(view, R.id.login_rushcode, "field 'loginRushcode'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_showCode = finder.castView(view, R.id.iv_showCode, "field 'iv_showCode'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.login_ok, "field 'loginOk'");
    target.loginOk = finder.castView(view, R.id.login_ok, "field 'loginOk'");
    view = finder.findRequiredView(source, R.id.base_loading, "field 'base_loading'");
    target.base_loading = finder.castView(view, R.id.base_loading, "field 'base_loading'");
    view = finder.findRequiredView(source, R.id.login_llcode, "field 'login_llcode'");
    target.login_llcode = finder.castView(view, R.id.login_llcode, "field 'login_llcode'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.loginPhone = null;
    target.loginCode = null;
    target.loginRushcode = null;
    target.iv_showCode = null;
    target.loginPwd = null;
    target.loginOk = null;
    target.base_loading = null;
    target.login_llcode = null;
  }
}
