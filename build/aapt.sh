#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app's package and for every other
# package whose R the code reads (the libraries' packages too), and the resource package that
# Robolectric reads (target/resources.ap_, named in com/android/tools/test_config.properties).
set -euo pipefail
framework="$1"
target="$2"
cd "$(dirname "$0")/.."
gen="$target/generated-sources/r"
# each AAR unpacked once; its classes go straight into the output folder, on every class path
mkdir -p "$target/aars" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -d "$d/res" ] && python3 build/fixres.py "$d/res"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -x "META-INF/*" -d "$target/classes" 2>/dev/null || true
      # Kotlin finds a library's top-level functions (extensions) through its .kotlin_module
      [ -f "$j" ] && unzip -qqo "$j" "META-INF/*.kotlin_module" -d "$target/classes" 2>/dev/null || true
    done
  fi
done
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
done
# every package whose R the sources name (import x.y.R; x.y.R.id.z; import x.y.R$id)
while read -r p; do packages+=("$p"); done < <(
  grep -rhoE '\b([a-z][a-z0-9_]*\.)+R(\$[a-z]+)?\b' "$target/src-main" stubs/java 2>/dev/null \
    | sed -E 's/\.R(\$[a-z]+)?$//' | grep -vE '^(android|java|kotlin)(\.|$)' | sort -u)
app=$(grep -oE 'package="[^"]+"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app" | sort -u | paste -sd:)
stamp="$target/aapt.stamp"
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$target/src-main" -newer "$stamp" -print -quit 2>/dev/null)" ] \
   && [ "$(cat "$stamp")" = "$extra" ]; then
  exit 0
fi
run_aapt() {
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "$@" "${res_args[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"} 2>&1 | grep -v 'libpng warning' >&2 || true
  [ -f "$gen/${app//.//}/R.java" ]
}
# a first run tells which resources exist; the second pins the first commit's ids among them
run_aapt
python3 build/public_ids.py "$gen/${app//.//}/R.java" "$target/public-res/values/public.xml"
run_aapt -S "$target/public-res"
cfg="$target/classes/com/android/tools"
mkdir -p "$cfg"
root=$(pwd)
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=$app
CFG
echo "$extra" > "$stamp"
