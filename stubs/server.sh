#!/usr/bin/env bash
# Stand-in for the show's web server, for local runs and tests: start / stop script.
#   bash stubs/server.sh start   compile stubs/src into .stub/classes, make (once) the TLS key store
#                                .stub/server.p12 and trust store .stub/truststore.p12 (password
#                                changeit), write .stub/hosts, start the server in the background
#                                (pid .stub/server.pid, log .stub/server.log), wait until it answers
#   bash stubs/server.sh stop    stop it
#   bash stubs/server.sh status  say whether it runs
# Settings: STUB_ADDR bind address (default 127.0.0.1), STUB_HTTP_PORT (80), STUB_HTTPS_PORT (443),
# STUB_DIR folder for the files above (default .stub in the checkout).
set -euo pipefail
ROOT=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
DIR=${STUB_DIR:-$ROOT/.stub}
ADDR=${STUB_ADDR:-127.0.0.1}
HTTP_PORT=${STUB_HTTP_PORT:-80}
PASS=changeit
# every host the app fetches from (test.vendor.example is only in an unused constant)
HOSTS="m.showportal.example m.tradeshow.example m.exhibition.example m.fairsite.example
m.tradefair.example council.example m.eventportal.example test.vendor.example"

running() { [ -f "$DIR/server.pid" ] && kill -0 "$(cat "$DIR/server.pid")" 2>/dev/null; }

answers() (  # one request to the ping URL over bash's /dev/tcp
  { exec 3<>"/dev/tcp/$ADDR/$HTTP_PORT"; } 2>/dev/null || exit 1
  printf 'GET /_stub/ping HTTP/1.1\r\nHost: m.showportal.example\r\nConnection: close\r\n\r\n' >&3
  IFS= read -r -t 3 line <&3 || exit 1
  [[ $line == "HTTP/1.1 200"* ]]
)

make_keys() {
  [ -f "$DIR/server.p12" ] && [ -f "$DIR/truststore.p12" ] && return 0
  rm -f "$DIR/server.p12" "$DIR/truststore.p12" "$DIR/server.crt"
  local san="" h
  for h in $HOSTS; do san="$san${san:+,}dns:$h"; done
  keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=m.showportal.example, OU=stand-in for local runs and tests" -ext "SAN=$san" \
    -keystore "$DIR/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" 2>/dev/null
  keytool -exportcert -rfc -alias stub -keystore "$DIR/server.p12" -storepass "$PASS" -file "$DIR/server.crt" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$DIR/server.crt" \
    -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass "$PASS" >/dev/null 2>&1
}

start() {
  if running; then echo "stub server already running (pid $(cat "$DIR/server.pid"))"; return 0; fi
  mkdir -p "$DIR/classes"
  rm -f "$DIR"/classes/*.class
  javac -nowarn -d "$DIR/classes" "$ROOT"/stubs/src/*.java
  make_keys
  { echo "# stand-in server hosts (bash stubs/server.sh start)"
    for h in $HOSTS; do echo "$ADDR $h"; done; } >"$DIR/hosts"
  local detach=""
  command -v setsid >/dev/null && detach=setsid
  STUB_ADDR=$ADDR $detach java -cp "$DIR/classes" StubServer "$ROOT/stubs/data" "$DIR/server.p12" \
    </dev/null >"$DIR/server.log" 2>&1 &
  echo $! >"$DIR/server.pid"
  for _ in $(seq 1 150); do
    if answers; then
      echo "stub server running on $ADDR (pid $(cat "$DIR/server.pid"), log $DIR/server.log, hosts $DIR/hosts)"
      return 0
    fi
    if ! running; then
      echo "stub server failed to start:" >&2; cat "$DIR/server.log" >&2; rm -f "$DIR/server.pid"; return 1
    fi
    sleep 0.2
  done
  echo "stub server did not answer within 30 s" >&2; stop; return 1
}

stop() {
  if running; then
    local pid; pid=$(cat "$DIR/server.pid")
    kill "$pid"
    for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "stub server stopped (pid $pid)"
  else
    echo "stub server not running"
  fi
  rm -f "$DIR/server.pid"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  status) if running; then echo "running (pid $(cat "$DIR/server.pid"))"; else echo "not running"; exit 1; fi ;;
  *) echo "usage: bash stubs/server.sh start|stop|status" >&2; exit 2 ;;
esac
