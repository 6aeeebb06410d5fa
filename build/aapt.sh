#!/usr/bin/env bash
# Android part of the Maven build (there is no Android plugin here), run in generate-sources:
# the unpacked AARs' classes go into target/classes; their res/ (copied, with the four rewrites
# Debian's aapt needs) and src/main/res go through aapt into the R classes and into
# target/resources.ap_, the resource package Robolectric reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-res"
rm -rf "$gen" && mkdir -p "$gen"
res=()
pkgs=()
unpack() { rm -rf "$2" && mkdir -p "$2" && (cd "$2" && jar xf "$1"); }
for file in "$target"/aar-files/*.aar; do
  unpack "$file" "$target/aar/$(basename "$file" .aar)"
done
unpack "$target"/aar-files/test/*.aar "$target/aar-test"
for aar in "$target"/aar/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  name=$(basename "$aar")
  if [ -f "$aar/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$aar/classes.jar")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    out="$target/aar-res/$name"
    rm -rf "$out" && cp -r "$aar/res" "$out"
    find "$out" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<macro /d' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$out")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$pkg" in
    ''|androidx.fragment|rm.com.audiowave) ;;
    *) pkgs+=("$pkg") ;;
  esac
done
rm -rf "$target/classes/META-INF/MANIFEST.MF"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# the stand-ins' own resources (stubs/res) get their library's R, as an AAR's would
pkgs+=(com.varunjohn1990.audio_record_view)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$base/stubs/res" "${res[@]}" "${assets[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
