#!/bin/bash
# aapt.sh MAIN_DIR TARGET CLASSES: unpacks each AAR, puts its classes into CLASSES, and makes the R
# classes for the app, the identity SDK and every AAR, and the resource APK that Robolectric reads.
set -e
main=$1 target=$2 classes=$3
args=() pkgs=(io.talbevo.sdk)
mkdir -p "$classes" "$target/generated-sources/r"
# nothing to do when the last run saw the same resources, manifest and libraries
stamp=$target/aapt.stamp
aars=$(ls "$target/aar-files")
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$aars" ] && [ -f "$classes/androidx/appcompat/app/AppCompatActivity.class" ] \
  && [ -z "$(find "$main/res" "$main/assets" "$main/AndroidManifest.xml" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then exit 0; fi
rm -rf "$target/aar" "$classes"; mkdir -p "$classes"
for f in "$target"/aar-files/*.aar; do
  d=$target/aar/$(basename "$f" .aar)
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$classes" && jar xf "$j"); done
  if [ -d "$d/res" ]; then
    # aapt here reads API 29's framework and predates forms that newer AARs use: <id name=".."/>, a
    # format on an android: attr, android:lStar (API 31: kept as an own attr under the field name the
    # library's classes read), and forward @id references in layouts
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
    find "$d/res" -name '*.xml' -exec sed -i 's#android:lStar="[^"]*"##g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
find "$classes/META-INF" -type f ! -name "*.kotlin_module" -delete  # Kotlin resolves the libraries' top-level functions through their .kotlin_module files
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  $([ -d "$main/assets" ] && echo -A "$main/assets") -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
echo "$aars" > "$stamp"
