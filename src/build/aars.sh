#!/usr/bin/env bash
# The served AARs that pom.xml copies to target/aar (test-only ones to target/aar/test).
#   aars.sh unpack: each one's classes.jar into target/classes (test AARs: left in target/aar/test/<name>),
#                   its res/ into target/aar/<name>/res, readable by Debian's aapt (aapt1): two things
#                   in AndroidX's values only aapt2 knows are rewritten: <id name=".."/> as
#                   <item type="id" name=".."/>, and a format given to an android: attribute inside a
#                   declare-styleable (ConstraintLayout) is dropped (the framework defines it).
#   aars.sh aapt:   R and target/resources.ap_ from src/main/res and every AAR's res (the app's own
#                   resources first). R is made for the app's package and androidx.databinding.library
#                   (target/generated-sources/r, seen by both compilers) and for every package whose R a
#                   served AAR's classes read (target/generated-sources/r-lib, javac only).
set -euo pipefail
cd "$(dirname "$0")/../.."
A=target/aar
case "$1" in
unpack)
  if [ -f $A/.unpacked ] && [ -d target/classes/androidx/appcompat ] && [ -z "$(find $A $A/test -maxdepth 1 -name '*.aar' -newer $A/.unpacked)" ]; then exit 0; fi
  mkdir -p target/classes
  for f in $A/*.aar $A/test/*.aar; do
    d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" classes.jar AndroidManifest.xml -d "$d"
    if unzip -qql "$f" 'res/*' >/dev/null 2>&1; then unzip -qo "$f" 'res/*' -d "$d"; fi
    case "$f" in $A/test/*) ;; *) unzip -qo "$d/classes.jar" -d target/classes ;; esac
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    fi
  done
  touch $A/.unpacked ;;
aapt)
  R=target/generated-sources/r; L=target/generated-sources/r-lib
  rm -rf $R $L; mkdir -p $R $L
  res=(); for d in $A/*/res; do res+=(-S "$d"); done
  pk=$(for j in $A/*/classes.jar; do unzip -p "$j"; done | grep -aoE '[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)+/R\$[a-z]+' \
       | sed 's#/R\$.*##' | sort -u | tr / . | paste -sd: -)
  aapt package -f -m --auto-add-overlay -J $R -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
    --extra-packages "androidx.databinding.library${pk:+:$pk}"
  for f in $(find $R -name R.java); do
    case "$f" in $R/com/renmetix/albertschweitzer/R.java|$R/androidx/databinding/library/R.java) ;;
      *) p=${f#$R/}; mkdir -p "$L/$(dirname "$p")"; mv "$f" "$L/$p" ;; esac
  done ;;
esac
