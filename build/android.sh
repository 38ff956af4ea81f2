#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; called from pom.xml.
#   prepare      unpack the AARs, link the resources with aapt (R.java, resources.ap_), Robolectric config
#   kotlin-main  compile src/main/java (with kotlinx.android.synthetic) into target/classes, beside javac's R and stubs/ads
#   kotlin-test  compile src/test/java and launcher/ into target/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
kotlinc() {
  java -Xmx2g -cp "$t/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 11 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore -nowarn "$@"
}
case "$1" in
prepare)
  rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
  res=(-S src/main/res) pkgs=()
  for f in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
  cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.tortator.lovestories
PROPS
  ;;
kotlin-main)
  rm -rf "$t/kotlin-classes"
  kotlinc -Xplugin="$(ls "$t"/kotlinc-plugin/*.jar)" \
    -P plugin:org.jetbrains.kotlin.android:package=com.tortator.lovestories \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" \
    -classpath "$t/classes:$(cat "$t/cp-main.txt")" -d "$t/kotlin-classes" src/main/java
  cp -r "$t/kotlin-classes/." "$t/classes/"
  ;;
kotlin-test)
  rm -rf "$t/kotlin-test-classes"
  kotlinc -classpath "$t/test-classes:$t/classes:$(cat "$t/cp-test.txt")" -d "$t/kotlin-test-classes" src/test/java launcher
  cp -r "$t/kotlin-test-classes/." "$t/test-classes/"
  ;;
esac
