#!/bin/bash
# Unpacks the AARs, jetifies the ones with support-library bytecode, makes their res readable by
# Debian's aapt 10, links the app's res with them into R classes and the resource apk Robolectric loads.
set -e
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
X="$T/aar-x"; mkdir -p "$X" "$T/classes" "$T/generated-sources/r"
if [ ! -f "$X/.done" ]; then
  for a in "$T"/aar/*.aar; do
    n=$(basename "$a" .aar); src="$a"
    case "$n" in refresh-*|grantor-*)
      java -cp "$T/jetifier/*" "$B/build/Jetify.java" "$a" "$T/aar/$n.jetified" && src="$T/aar/$n.jetified";;
    esac
    rm -rf "$X/$n"; mkdir -p "$X/$n"; unzip -q -o "$src" -d "$X/$n"
    if [ -d "$X/$n/res" ]; then
      grep -rl '<id name=' "$X/$n/res" 2>/dev/null | xargs -r sed -i -E 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g'
      grep -rlE '<attr (format="[^"]*" )?name="android:' "$X/$n/res" 2>/dev/null | xargs -r sed -i -E 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g'
      [ -d "$X/$n/res/layout" ] && find "$X/$n/res" -path '*/layout*' -name '*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
    fi
    [ -f "$X/$n/classes.jar" ] && unzip -q -o "$X/$n/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null
    for j in "$X/$n"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; done
  done
  touch "$X/.done"
fi
RES=(); PKGS=()
[ -d "$B/stubs/res" ] && RES+=(-S "$B/stubs/res")
for d in "$X"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dradera.pgy
P
