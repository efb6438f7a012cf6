#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied into target/aar, then runs aapt once over the app's
# resources and theirs: R for the app and each library, and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
base=$(dirname "$target")
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/generated-sources/aapt"
res=()
packages=()
for scope in "$target"/aar/*/; do
  out="$target/classes"
  [ "$(basename "$scope")" = test ] && out="$target/aar-test-classes"
  for aar in "$scope"*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' {} +
      res+=(-S "$dir/res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
