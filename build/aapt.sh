#!/usr/bin/env bash
# Unpacks the AAR dependencies that copy-dependencies put in target/aar, puts their classes in
# target/classes, builds R and the resource table with aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$T/aar-x/$name"
    [ -f "$T/aar-x/$name/classes.jar" ] && unzip -q -o "$T/aar-x/$name/classes.jar" -d $T/classes
    if [ -d "$T/aar-x/$name/res" ] && [ -n "$(ls -A "$T/aar-x/$name/res")" ]; then
        res_args+=(-S "$T/aar-x/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-x/$name/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
# The committed Manifest.java stands for the one aapt writes.
rm -f $T/generated-sources/r/com/obrotec/android/app/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obrotec.android.app
PROPS
