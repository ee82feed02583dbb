#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and target/aar-test: their classes go to
# target/classes (test-only ones to target/test-classes), and their res is linked with the app's
# by Debian's aapt into R sources for every package and target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res=()
pkgs=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
    dir=$T/aar-x/$(basename "$aar" .aar)
    # An AAR that the app uses is also among the test ones; the first copy is taken.
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    case "$aar" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = $T/classes ] && [ -d "$dir/res" ]; then
        # Three forms that aapt 10 rejects in the libraries' res, rewritten in the extracted copy.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"[^/>]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
