#!/usr/bin/env bash
# Starts Rocket Browser as its host would: the server stand-in (stubs/server) on the address in
# src/main/assets/host_debug.properties, then the App and its launcher activity under Robolectric (the Android host
# here), printing each screen up to the browser, which then opens the URL or keyword given.
# Usage: bash start.sh [url-or-keyword]
set -euo pipefail
cd "$(dirname "$0")"
bash build.sh -q test-compile
exec mvn -B -q surefire:test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dapp.open="${1:-}"
