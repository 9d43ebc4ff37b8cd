#!/usr/bin/env bash
# Android steps that Maven has no plug-in for, run in generate-sources:
#  1. explode each AAR (in Maven's order) and put its classes into target/classes
#     (test-only AARs into target/test-classes);
#  2. one aapt run over src/main/res and every AAR's res/: R for com.cymemex and every extra package,
#     and the resource apk (with the assets) that Robolectric loads;
#  3. com/android/tools/test_config.properties for Robolectric;
#  4. protoc over src/main/proto, and the JNI stand-ins of stubs/native into target/native.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
gen=$target/generated-sources
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$gen/r" "$gen/protobuf" "$target/generated-test-resources/com/android/tools" "$target/native"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
main_aars=$(read_list "$target/aars-main.txt")
test_aars=$(read_list "$target/aars-test.txt")

res_args=()
asset_args=()
packages="com.sylerel.address:com.zenlenix:com.sf.lbs.company.photographer"
n=0
explode() { # aar, classes dir
  local aar=$1 out=$2 dir
  n=$((n + 1))
  dir=$aars/$(printf '%03d' $n)-$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$out"; fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$out"; done
    touch "$dir/.done"
  fi
  echo "$dir"
}
for aar in $main_aars; do
  dir=$(explode "$aar" "$target/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then packages="$packages:$pkg"; fi
done
for aar in $test_aars; do
  case " $main_aars " in *" $aar "*) continue ;; esac
  explode "$aar" "$target/test-classes" > /dev/null
done

# Resources: the app's first, then the libraries' (left to right, the first match wins).
mkdir -p "$base/src/main/res"
app_assets=()
if [ -d "$base/src/main/assets" ]; then app_assets=(-A "$base/src/main/assets"); fi
rm -rf "$gen/r"; mkdir -p "$gen/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${app_assets[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" \
  -J "$gen/r" -F "$target/resources.ap_"

# The packages whose R the first commit writes by hand keep their own (no generated copy).
for pkg in com/sf/gather com/sf/caslogin com/sf/location/gather com/qq/mta; do rm -f "$gen/r/$pkg/R.java"; done

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.cymemex
EOF

# Protocol buffers (protoc 3.21.12, the version of protobuf-java).
rm -rf "$gen/protobuf"; mkdir -p "$gen/protobuf"
if ls "$base"/src/main/proto/*.proto > /dev/null 2>&1; then
  protoc -I "$base/src/main/proto" --java_out="$gen/protobuf" "$base"/src/main/proto/*.proto
fi

# JNI stand-ins: stubs/native/<name>.c becomes target/native/lib<name>.so.
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in "$base"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  name=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I "$java_home/include" -I "$java_home/include/linux" -o "$target/native/lib$name.so" "$c"
done
