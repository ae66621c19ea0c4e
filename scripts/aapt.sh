#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes into target/classes, test-only ones into target/test-classes),
# then makes R classes and target/resources.ap_ with Debian's aapt, and Robolectric's test config.
# Called by Maven in generate-sources with the compile and the test AAR paths and the build folder.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${3:-$base/target}
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=() packages=()
unpack() { # aar, classes dir
  local aar=$1 dir="$aars/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 knows neither android:lStar (API 31) nor aapt2's <id> tag
    [ -d "$dir/res" ] && find "$dir/res" -name 'values*.xml' -exec sed -i \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
  if [ "$2" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
  return 0
}
IFS=: read -ra main <<< "${1:-}"
IFS=: read -ra test <<< "${2:-}"
for aar in "${main[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
for aar in "${test[@]}"; do
  [ -n "$aar" ] && [[ ":${1:-}:" != *":$aar:"* ]] && unpack "$aar" "$target/test-classes"
done
packages+=(com.google.android.utils)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.topdev.applock.fingerprint
PROPS
