#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts the classes of every unpacked AAR on the class path
# (target/classes), links the app's resources with the AARs' resources through Debian's aapt, writes R
# for the app package and each AAR package, and points Robolectric at the linked resources.
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
classes="$target/classes"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"

res_args=(-S "$top/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.classes-done" ]; then
    (cd "$classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    for lib in "$dir"/libs/*.jar; do
      [ -f "$lib" ] && (cd "$classes" && unzip -qo "$lib" -x 'META-INF/*' 2>/dev/null || true)
    done
    touch "$dir/.classes-done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not take <id name="x"/> in values, a format on a framework attr, nor an @id used before its @+id.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

asset_args=()
[ -d "$top/src/main/assets" ] && asset_args=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/app.ap_" --extra-packages "$extra"

package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$top/src/main/AndroidManifest.xml" | head -1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$package
PROPS
