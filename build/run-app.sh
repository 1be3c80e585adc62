#!/usr/bin/env bash
# Runs the app under Robolectric and performs the steps given; see README ("Run the app").
# Usage: bash build/run-app.sh [-Dname=value...] [--out DIR] [--media DIR] step...
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
args=()
for arg in "$@"; do
  case $arg in -D*) props+=("$arg") ;; *) args+=("$arg") ;; esac
done
env=()
if [[ " ${args[*]-} " == *" clock:"* ]]; then
  # clock: steps move the process's wall clock ahead through libfaketime (the offset file it re-reads).
  command -v faketime >/dev/null || { apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q faketime; } >&2
  mkdir -p target && echo +0 > target/run-clock
  env=(LD_PRELOAD="$(dpkg -L libfaketime | grep '/libfaketime.so.1$')" FAKETIME_TIMESTAMP_FILE="$PWD/target/run-clock"
    FAKETIME_NO_CACHE=1 FAKETIME_DONT_FAKE_MONOTONIC=1)
  props+=("-Dapp.clock=$PWD/target/run-clock")
fi
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run-classpath.txt
exec env ${env[@]+"${env[@]}"} java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false ${props[@]+"${props[@]}"} \
  -cp "target/test-classes:target/classes:$(cat target/run-classpath.txt)" start.AppRunner ${args[@]+"${args[@]}"}
