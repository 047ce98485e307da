#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path
# (target/classes), then makes R for the app and each AAR, and target/resources.ap_, with aapt.
# Usage: build/resources.sh TARGET_DIR GENERATED_R_DIR (run from the project's root)
set -euo pipefail
target=$1 gen=$2
mkdir -p "$target/classes" "$gen"
res=() pkgs=()
for dir in "$target"/aars/*/; do
  aar=$(ls "$dir"*.aar 2>/dev/null | head -n 1)
  [ -n "$aar" ] || continue
  unpacked="$dir/unpacked"
  if [ ! -d "$unpacked" ]; then
    mkdir -p "$unpacked"
    unzip -qo "$aar" -d "$unpacked"
    for jar in "$unpacked"/classes.jar "$unpacked"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
  fi
  if [ -d "$unpacked/res" ]; then
    res+=(-S "$unpacked/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
