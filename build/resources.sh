#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. puts each AAR's classes.jar on the class path (unzipped into target/classes, test AARs into
#     target/test-classes);
#  2. links the AARs' resources, the SDK stand-in's (stubs/res) and the app's (src/main/res) with
#     aapt2 into target/aapt/app.apk, pinning every id to the committed R.java (package 0x5f);
#  3. writes the R classes of the libraries and of the SDK stand-in (com.weltetia.common) to
#     target/generated-sources/aapt (the app's own R stays the committed one);
#  4. fails when a linked id differs from R.java;
#  5. tells Robolectric where the linked resources are (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.jd.lib.jdlivelist
command -v aapt2 >/dev/null && [ -f "$fw" ] || {
  echo "aapt2 and $fw are needed: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

a=$t/aapt
rm -rf "$a" "$t/generated-sources/aapt"
mkdir -p "$a/aar" "$a/flat" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt"

overlays=()
extra=com.weltetia.common
for scope in main test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$a/aar/$n
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
    [ $scope = main ] || continue
    if [ -s "$d/R.txt" ]; then
      extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$a/flat/$n.zip"
      overlays+=(-R "$a/flat/$n.zip")
    fi
  done
done
aapt2 compile --dir "$base/stubs/res" -o "$a/flat/stubs.zip"
aapt2 compile --dir "$base/src/main/res" -o "$a/flat/app.zip"
overlays+=(-R "$a/flat/stubs.zip" -R "$a/flat/app.zip")

# Stable ids from the committed R.java: "name = value" both inline and in the static blocks.
awk -v pkg=$pkg '
  /public static final class [a-z]+/ { type = $5 }
  match($0, /[A-Za-z0-9_]+ = [0-9]+;/) {
    split(substr($0, RSTART, RLENGTH - 1), kv, " = ")
    printf "%s:%s/%s = 0x%08x\n", pkg, type, kv[1], kv[2]
  }' "$base/src/main/java/com/jd/lib/jdlivelist/R.java" | sort -u > "$a/stable-ids.txt"

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --package-id 0x5f --allow-reserved-package-id --stable-ids "$a/stable-ids.txt" \
  --auto-add-overlay --no-version-vectors "${overlays[@]}" "${assets[@]}" \
  --extra-packages "$extra" --java "$t/generated-sources/aapt" \
  --output-text-symbols "$a/R.txt" -o "$a/app.apk"
rm -rf "$t/generated-sources/aapt/com/jd/lib/jdlivelist"

# Every linked name that R.java has must keep its id; every type needs a byte of its own.
awk '
  NR == FNR { split($1, p, "[:/]"); want[p[2] "/" p[3]] = tolower($3); next }
  $1 == "int" { key = $2 "/" $3; if (key in want && want[key] != tolower($4)) {
      print "id differs from R.java: " key " " $4 " (R.java " want[key] ")"; bad = 1 }
    tb = substr($4, 5, 2); if ((tb in owner) && owner[tb] != $2) {
      print "types " owner[tb] " and " $2 " share type byte " tb; bad = 1 }
    owner[tb] = $2 }
  END { exit bad }' "$a/stable-ids.txt" "$a/R.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$a/app.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
EOF
