#!/bin/bash
# Unzips each aar's classes into target/classes and makes R for the app and the aars with one aapt run.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/aar-x
RES=""
PKGS=""
for aar in $T/aar/*.aar; do
    n=$(basename "$aar" .aar)
    d=$T/aar-x/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    fi
    if [ -f "$d/classes.jar" ] && [ ! -f "$T/classes/.$n" ]; then
        unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
        touch "$T/classes/.$n"
    fi
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS${PKGS:+:}$p"
done
# Aars that only the tests use (Robolectric's androidx.test): classes for the test run.
for aar in $T/aar-test/*.aar; do
    n=$(basename "$aar" .aar)
    if [ ! -f "$T/aar/$n.aar" ] && [ ! -f "$T/test-classes/.$n" ]; then
        mkdir -p $T/aar-x/$n && unzip -q -o "$aar" -d $T/aar-x/$n
        [ -f "$T/aar-x/$n/classes.jar" ] && unzip -q -o "$T/aar-x/$n/classes.jar" -d $T/test-classes -x 'META-INF/*' 2>/dev/null || true
        touch "$T/test-classes/.$n"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calveria.kmstorebus
P
