#!/usr/bin/env bash
# Run by pom.xml at generate-sources: unpacks the AAR libraries that Maven copied to target/aars,
# puts their classes on the class path, and makes R and the resource APK with Debian's aapt, plus
# the test_config.properties through which Robolectric finds them.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools" "$t/tmp"
res=()
pkgs=()
for f in "$t"/aars/*/*/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    out=$t/classes
    case $f in "$t"/aars/test/*) out=$t/test-classes ;; esac
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
    if [ -d "$d/res" ] && [ "$out" = "$t/classes" ]; then
        # aapt 1 takes <item type="id"/> where newer tools write <id/>
        find "$d/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.lanrilin.spintowinlucky
EOF
