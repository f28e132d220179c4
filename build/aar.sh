#!/usr/bin/env bash
# Run by the build (generate-sources) from the project's root: unpacks the support library's AARs,
# puts their classes on the class paths (test-scope AARs on the test one) and runs aapt over the
# app's resources and theirs, which writes R for every package and the resources Robolectric reads.
set -euo pipefail
res=()
packages=()
for scope in aar test-aar; do
    out=target/classes
    [ "$scope" = test-aar ] && out=target/test-classes
    mkdir -p "$out"
    for archive in target/"$scope"/*.aar; do
        [ -e "$archive" ] || continue
        dir=${archive%.aar}
        rm -rf "$dir"
        unzip -q -o "$archive" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        if [ "$scope" = aar ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r \
    -F target/resources.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -S src/main/res "${res[@]}"
