#!/bin/bash
# Builds the app and runs its Robolectric test; its arguments go to java.
set -e
C=node_modules/@capacitor/android/capacitor/src/main
L=target/lib
[ -d node_modules ] || npm ci
[ -d $L ] || java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types jar aar bundle -retrieve "$L/[artifact]-[revision].[ext]"
for a in $L/*.aar; do unzip -qo $a -d target/${a##*/}; unzip -qo target/${a##*/}/classes.jar -d target/classes; done
for r in target/*.aar/res $C/res src/main/res; do aapt2 compile --dir $r -o target/$((++i)).zip; R="$R -R target/$i.zip"; done
aapt2 link $R --auto-add-overlay -I $L/android-all-*.jar -A src/main/assets -A $C/assets --manifest src/main/AndroidManifest.xml \
    -o target/res.apk --java target/gen --custom-package com.getcapacitor.android \
    --extra-packages $(grep -ho 'package="[^"]*' target/*.aar/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -nowarn -d target/classes -cp "$L/*:target/classes" $(find src/main/java $C/java target/gen src/test/java -name "*.java")
java -cp "$L/*:target/classes:src/test/resources" "$@" org.junit.runner.JUnitCore com.tortalia.gushici.MainActivityTest
