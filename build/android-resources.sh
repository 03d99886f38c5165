#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with aapt (called by the pom at generate-sources).
# $1: the project folder, $2: the build folder.
set -euo pipefail
base=$1; out=$2
ex=$out/aar-ex; rm -rf "$ex"; mkdir -p "$ex" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/empty-assets"
res=(); pkgs=()
unpack() { # $1 the AAR folder, $2 where its classes go, $3 "res" to take its resources
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    d=$ex/$(basename "$(dirname "$(dirname "$aar")")")-$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    if [ "$3" = res ]; then echo "$d"; fi
  done
}
while read -r d; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done < <(unpack "$out/aars" "$out/classes" res)
unpack "$out/test-aars" "$out/test-classes" none >/dev/null
assets=$base/src/main/assets; [ -d "$assets" ] || assets=$out/empty-assets
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$assets" \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cfg=$out/test-classes/com/android/tools; mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brarofen.JQSportsAD\n' \
  "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$cfg/test_config.properties"
