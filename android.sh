#!/usr/bin/env bash
# Run by each app's build from its module folder: unpacks the aars that Maven copied into
# target/aar/classes (the support library) and target/aar/test-classes (Robolectric's androidx.test)
# into the matching output folder, and compiles the app's and the aars' resources with aapt into
# R classes and target/resources.apk.
set -euo pipefail
mkdir -p target/generated-sources/r
res=(-S src/main/res) packages=()
for aar in target/aar/*/*.aar; do
    dir=${aar%.aar} out=target/$(basename "$(dirname "$aar")")
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$out"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.apk
