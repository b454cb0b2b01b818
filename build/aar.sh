#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR's classes into the class output, then
# links the AARs' resources with the app's manifest and assets into the resource apk that
# Robolectric loads, writing the R classes of the app and of every AAR package.
# Usage: aar.sh CLASSES_DIR OUT_DIR AAR...
set -euo pipefail
classes=$1 out=$2; shift 2
rm -rf "$out"; mkdir -p "$classes" "$out/aar" "$out/flat" "$out/java"
pkgs=()
for aar in "$@"; do
  dir="$out/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then aapt2 compile --dir "$dir/res" -o "$out/flat/$(basename "$dir").zip"; fi
done
aapt2 link -o "$out/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay --java "$out/java" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" "$out"/flat/*.zip
