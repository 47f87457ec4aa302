#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, jetifies the support-library based ones, makes every R class
# and the resource APK with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
# Served libraries built against the support library: rewritten to AndroidX before use.
JETIFY="floatingsearchview library-3.4.0 library-2.1.4 viewpropertyobjectanimator"

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/generated-sources/vpi"

# Unpacked again whenever the set of AARs changes.
if [ "$(ls "$T"/aars "$T"/test-aars)" != "$(cat "$T/aar/.done" 2>/dev/null)" ]; then
  rm -rf "$T/aar" "$T/aar-test" && mkdir -p "$T/aar" "$T/aar-test" "$T/jetified"
  args=()
  for f in "$T"/aars/*.aar; do
    for j in $JETIFY; do
      case "$(basename "$f")" in "$j"*) args+=("$f" "$T/jetified/$(basename "$f")");; esac
    done
  done
  args+=("$T/jetifier/glide-3.7.0.jar" "$T/jetified/glide-3.7.0.jar")
  java -cp "$T/jetifier/*" build/Jetify.java "${args[@]}"
  for i in $(seq 0 2 $((${#args[@]} - 1))); do cp "${args[$((i + 1))]}" "${args[$i]}.jetified"; done
  unzip -qqo "$T/jetified/glide-3.7.0.jar" -d "$T/classes" -x 'META-INF/*'

  unpack() { # aar, folder to unpack it in, destination of its classes
    local d; d=$2/$(basename "$1" .aar)
    local src=$1; [ -f "$1.jetified" ] && src=$1.jetified
    unzip -qqo "$src" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$3" -x 'META-INF/*' >/dev/null 2>&1; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$3" -x 'META-INF/*' >/dev/null 2>&1; fi; done
    # aapt (v1) reads neither <id/> tags, format on android: attrs in styleables, nor @id before @+id.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  }
  for f in "$T"/aars/*.aar; do unpack "$f" "$T/aar" "$T/classes"; done
  for f in "$T"/test-aars/*.aar; do if [ -f "$f" ]; then unpack "$f" "$T/aar-test" "$T/test-classes"; fi; done

  # ViewPagerIndicator is served as an apklib of support-library sources: take its page indicator, on AndroidX.
  rm -rf "$T/aar/vpi" && unzip -qqo "$T"/jetifier/library-2.4.1.apklib 'res/*' 'src/com/viewpagerindicator/CirclePageIndicator.java' \
    'src/com/viewpagerindicator/PageIndicator.java' -d "$T/aar/vpi"
  printf '<manifest package="com.viewpagerindicator"/>\n' > "$T/aar/vpi/AndroidManifest.xml"; echo x > "$T/aar/vpi/R.txt"
  mkdir -p "$T/generated-sources/vpi/com/viewpagerindicator"
  for s in CirclePageIndicator PageIndicator; do
    sed -e 's/android\.support\.v4\.view\.ViewPager/androidx.viewpager.widget.ViewPager/g' \
        -e 's/android\.support\.v4\.view\.ViewConfigurationCompat/androidx.core.view.ViewConfigurationCompat/g' \
        -e 's/android\.support\.v4\.view\.MotionEventCompat/androidx.core.view.MotionEventCompat/g' \
        "$T/aar/vpi/src/com/viewpagerindicator/$s.java" > "$T/generated-sources/vpi/com/viewpagerindicator/$s.java"
  done
  rm -rf "$T/aar/vpi/src"
  ls "$T"/aars "$T"/test-aars > "$T/aar/.done"
fi

res=(); pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.renvatec
EOF
