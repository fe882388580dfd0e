#!/usr/bin/env bash
# Brings up the app's backend on this machine's loopback: PostgreSQL, Parse Server on
# 127.0.0.1:1337 (config.json) with the classes the app reads, and the sample images on
# 127.0.0.1:1338. Installs what is missing first. With --sample it then replaces the data with the
# sample in sample/.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v pg_ctlcluster >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
[ -d node_modules ] || npm ci --no-audit --no-fund --loglevel=error

cluster=$(pg_lsclusters -h | head -n 1)
read -r version name port status _ <<<"$cluster"
[ "$status" = online ] || pg_ctlcluster "$version" "$name" start
psql_admin() { su postgres -c "psql -qtA -c \"$1\""; }
[ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname = 'wallpaperone'")" = 1 ] ||
    psql_admin "CREATE ROLE wallpaperone LOGIN PASSWORD 'wallpaperone'"
[ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname = 'wallpaperone'")" = 1 ] ||
    psql_admin "CREATE DATABASE wallpaperone OWNER wallpaperone"

server=http://127.0.0.1:1337/parse
if ! curl -sf "$server/health" >/dev/null; then
    nohup node node_modules/parse-server/bin/parse-server config.json >parse-server.log 2>&1 &
fi
if ! curl -sf http://127.0.0.1:1338/ >/dev/null; then
    nohup python3 -m http.server 1338 --bind 127.0.0.1 --directory images >images.log 2>&1 &
fi
for _ in $(seq 60); do
    curl -sf "$server/health" >/dev/null && curl -sf http://127.0.0.1:1338/ >/dev/null && break
    sleep 1
done
curl -sf "$server/health" >/dev/null || { cat parse-server.log; exit 1; }

master() {
    curl -sf -X "$1" "$server/$2" -H 'X-Parse-Application-Id: wallpaperone' \
        -H 'X-Parse-Master-Key: wallpaperone-master-key' -H 'Content-Type: application/json' \
        ${3:+--data-binary "$3"}
}
# Clients may not create classes, so the classes and the fields the app reads are made here.
string='{"type":"String"}' number='{"type":"Number"}' boolean='{"type":"Boolean"}'
if ! master GET schemas/ImageCategory >/dev/null; then
    master POST schemas/ImageCategory "{\"className\":\"ImageCategory\",\"fields\":{
        \"name\":$string,\"categoryId\":$string,\"fetchCount\":$number,\"url\":$string,
        \"thumbUrl\":$string,\"isBannerAvailable\":$boolean,\"hidden\":$boolean}}" >/dev/null
fi
if ! master GET schemas/ImageEntity >/dev/null; then
    master POST schemas/ImageEntity "{\"className\":\"ImageEntity\",\"fields\":{
        \"name\":$string,\"categoryId\":$string,\"owner\":$string,\"url\":$string,
        \"thumbUrl\":$string,\"numberOfLikes\":$number,\"numberOfDownloads\":$number,
        \"searchTerms\":$string}}" >/dev/null
fi

if [ "${1:-}" = --sample ]; then
    for class in ImageCategory ImageEntity; do
        master DELETE "purge/$class" >/dev/null
        while read -r object; do
            master POST "classes/$class" "$object" >/dev/null
        done <"sample/$class.jsonl"
    done
fi
echo "Parse Server ready at $server"
