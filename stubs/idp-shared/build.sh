#!/bin/sh
# Builds the idp-shared stand-in (idp-shared.c) into target/native/libidp-shared.so, where JNA
# finds it through -Djna.library.path=target/native. Run from the project's root (the pom does).
set -e
cd "$(dirname "$0")/../.."
mkdir -p target/native
gcc -shared -fPIC -O2 -o target/native/libidp-shared.so stubs/idp-shared/idp-shared.c
