#!/usr/bin/env bash
# Unpacks the AARs on $1 (':'-separated) into target/classes, compiles their res and the app's
# with aapt2, links them against Debian's framework-res.apk into target/app.apk and writes R.java
# for the app and every library package, plus Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar; gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen" target/classes target/test-classes/com/android/tools
flats=(); packages=()
IFS=':' read -ra aars <<< "${1:-}"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir="$out/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$dir/res.flat.zip"
    flats+=(-R "$dir/res.flat.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf target/classes/META-INF
aapt2 compile --dir src/main/res -o "$out/app.flat.zip"
extra=$(IFS=':'; echo "${packages[*]}")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${flats[@]}" -R "$out/app.flat.zip" \
  -A src/main/assets --java "$gen" --extra-packages "$extra" -o target/app.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galnovan.droidnotepad
PROPS
