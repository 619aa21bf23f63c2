#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by maven-antrun-plugin in generate-sources.
#  1. unzip every AAR that maven-dependency-plugin copied to target/aar/{main,test}/ (transitive ones too)
#     and merge its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test);
#     (not those named in $SKIP_CLASSES: the pom merges a jetified copy of them instead)
#  2. compile the app's res/ plus every AAR's res/ with Debian's aapt: R.java for the manifest package,
#     for every AAR package (their classes.jar refer to their own R) and for every extra package given
#  3. write com/android/tools/test_config.properties, which Robolectric reads from the test class path
set -euo pipefail
base=$1; target=$2; app_pkg=$3; extra_pkgs=${4:-}
manifest=${MANIFEST:-$base/src/main/AndroidManifest.xml}
framework_res=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
classes=$target/classes; test_classes=$target/test-classes
mkdir -p "$classes" "$test_classes"

unpack() { # $1 = folder of *.aar, $2 = where their classes go
  local aar d name
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; name=$(basename "$d")
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # aapt1 knows no <id name=".."/> (aapt2 syntax, in newer AARs): write it as <item type="id" .../>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g' {} +
    fi
    case " ${SKIP_CLASSES:-} " in *" $name "*) continue ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$target/aar/main" "$classes"
unpack "$target/aar/test" "$test_classes"

# aapt: the app's res/ first (it wins over libraries), then each AAR's res/ as an overlay
res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=()
for d in "$target"/aar/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
[ -n "$extra_pkgs" ] && pkgs+=(${extra_pkgs//:/ })
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework_res" -J "$gen" -F "$target/resources.ap_" \
  --custom-package "$app_pkg" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prep: $(ls "$target"/aar/main/*.aar 2>/dev/null | wc -l) main AARs, $(ls "$target"/aar/test/*.aar 2>/dev/null | wc -l) test AARs, R for ${#pkgs[@]}+1 packages"
