#!/usr/bin/env bash
# Starts a local MariaDB server for the web program and its tests: installs Debian's mariadb-server when absent,
# keeps its data under target/mariadb, listens on 127.0.0.1 only, and creates the database and its user.
#   scripts/mariadb.sh start | stop
# Settings (environment): JALVOLIO_DB_PORT (3306), JALVOLIO_DB_NAME (jalvolio), JALVOLIO_DB_USER (jalvolio), JALVOLIO_DB_PASSWORD (jalvolio)
set -euo pipefail
cd "$(dirname "$0")/.."
port=${JALVOLIO_DB_PORT:-3306}
name=${JALVOLIO_DB_NAME:-jalvolio}
user=${JALVOLIO_DB_USER:-jalvolio}
password=${JALVOLIO_DB_PASSWORD:-jalvolio}
base=$PWD/target/mariadb
socket=$base/mariadb.sock

client() { mariadb --no-defaults --protocol=socket -S "$socket" -u root "$@"; }

case "${1:-start}" in
start)
	if ! command -v mariadbd >/dev/null 2>&1; then
		export DEBIAN_FRONTEND=noninteractive
		apt-get update -qq
		apt-get install -y -qq mariadb-server mariadb-client >/dev/null
	fi
	if [ -S "$socket" ] && client -e 'SELECT 1' >/dev/null 2>&1; then
		echo "MariaDB already running on 127.0.0.1:$port"
	else
		mkdir -p "$base"
		if [ ! -d "$base/data/mysql" ]; then
			mariadb-install-db --no-defaults --user="$(id -un)" --datadir="$base/data" --auth-root-authentication-method=normal >"$base/install.log" 2>&1
		fi
		mariadbd --no-defaults --user="$(id -un)" --datadir="$base/data" --socket="$socket" --pid-file="$base/mariadb.pid" \
			--bind-address=127.0.0.1 --port="$port" --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
			--lower-case-table-names=1 --log-error="$base/error.log" </dev/null >>"$base/mariadbd.out" 2>&1 &
		for _ in $(seq 1 60); do
			client -e 'SELECT 1' >/dev/null 2>&1 && break
			sleep 1
		done
		client -e 'SELECT 1' >/dev/null
		echo "MariaDB started on 127.0.0.1:$port"
	fi
	client -e "CREATE DATABASE IF NOT EXISTS \`$name\`;
		CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$password';
		CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
		GRANT ALL ON \`$name\`.* TO '$user'@'127.0.0.1';
		GRANT ALL ON \`$name\`.* TO '$user'@'localhost';"
	;;
stop)
	[ -f "$base/mariadb.pid" ] && kill "$(cat "$base/mariadb.pid")" && echo "MariaDB stopped" || true
	;;
*)
	echo "usage: $0 start|stop" >&2
	exit 2
	;;
esac
