#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class path and makes R for the app and every library with aapt.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-aar-classes $t/generated-sources/r
res=() pkgs=()
for d in $t/aars/*/; do
  (cd "$d" && unzip -qo ./*.aar)
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in $t/test-aars/*/; do
  [ -d "$t/aars/$(basename "$d")" ] && continue
  (cd "$d" && unzip -qo ./*.aar)
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/test-aar-classes
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
