#!/usr/bin/env bash
# Stand-in for the Rocket Browser app's own server, written from the app's callers: compiles it (plain Java 11
# + Gson) into target/server-classes and runs it on 127.0.0.1. Usage: stubs/server/run.sh [--port N]  (default 8080)
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="$here/../../target/server-classes"
gson="${HOME}/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
if [ ! -f "$gson" ]; then
  (cd /tmp && mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1)
fi
rm -rf "$out"
mkdir -p "$out"
javac --release 11 -encoding UTF-8 -cp "$gson" -d "$out" $(find "$here/java" -name '*.java')
cp -r "$here/resources/." "$out/"
exec java -cp "$out:$gson" com.mivovex.android.server.RocketServer "$@"
