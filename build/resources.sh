#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into target/classes,
# and compiles src/main/res with the libraries' res/ through Debian's aapt (aapt 1):
# R.java for the app and for every library package, and the resource APK that Robolectric loads.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
out=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
fixed=$out/aar-res
gen=$out/generated-sources/r
rm -rf "$fixed" "$gen" "$out/aar"
mkdir -p "$fixed" "$gen" "$out/classes"
for file in "$out"/aar-files/*.aar; do
  lib=$out/aar/$(basename "$file" .aar)
  mkdir -p "$lib"
  unzip -q -o "$file" -d "$lib" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds the libraries' top-level functions (room's query, datastore's edit) through these.
    [ -f "$jar" ] && unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || true
  done
done

res_args=(-S "$root/src/main/res")
for lib in "$out"/aar/*/; do
  name=$(basename "$lib")
  [ -f "$lib/AndroidManifest.xml" ] || continue
  [ -d "$lib/res" ] || continue
  cp -r "$lib/res" "$fixed/$name"
  # aapt 1 reads neither <id/> tags, nor redefined framework attrs, nor attrs newer than API 29,
  # nor layouts that name an id before it is declared.
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' \
    -e 's|<attr name="android:lStar"[[:space:]]*/>|<attr name="android_lStar" format="float"/>|g' {} +
  find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  res_args+=(-S "$fixed/$name")
done

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -J "$gen" \
  --extra-packages master.app.photo.vault.calculator \
  --output-text-symbols "$out" \
  -F "$out/resources.apk"

# Each library's R holds just the symbols of its own R.txt, with the ids given above.
for lib in "$out"/aar/*/; do
  [ -s "$lib/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; ids[key] = substr($0, 4); next }
    ($2 " " $3) in ids { entries[$2] = entries[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, ($1 == "int[]" ? "new int[] " : "") ids[$2 " " $3]) }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (type in entries) printf "  public static final class %s {\n%s  }\n", type, entries[type]
      print "}"
    }' "$out/R.txt" "$lib/R.txt" > "$dir/R.java"
done

# Robolectric's binary resources mode reads these from the class path.
config=$out/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=master.app.photo.vault
PROPS
