#!/usr/bin/env bash
# Starts the mod in the stand-in host: ./start.sh [server|client]. The game directory is run/.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
mvn -B -ntp -q package -DskipTests
mvn -B -ntp -q -pl stubs dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
main=net.minecraft.server.Main
[ "${1:-server}" = client ] && main=net.minecraft.client.main.Main
mkdir -p run && cd run
exec java -javaagent:"$top/stubs/target/stubs-1.0.0.jar" \
  -cp "$top/jalrilor/target/jalrilor-1.0.0.jar:$top/transformer/target/transformer-1.0.0.jar:$top/stubs/target/stubs-1.0.0.jar:$(cat "$top/stubs/target/classpath.txt")" \
  "$main"
