#!/usr/bin/env bash
# Installs (if missing) and starts the hosts the web app uses, all on this machine:
# MariaDB with the schema, glusterd with one volume mounted by FUSE, an sshd on loopback,
# and the stand-ins from stubs/ (Kubernetes API, Oracle listener). Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
CONF=001_com/WebContent/WEB-INF/config/config.properties
prop() { grep "^$1=" "$CONF" | cut -d= -f2-; }
RUN=/tmp/platform-hosts
mkdir -p "$RUN"
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# packages
if ! command -v mysqld >/dev/null || ! command -v glusterd >/dev/null || ! command -v sshd >/dev/null \
   || ! command -v curl >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server glusterfs-server openssh-server curl >/dev/null
fi

# MariaDB and the schema
if ! mysqladmin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null
fi
DBUSER=$(prop jdbc.username); DBPASS=$(prop jdbc.password)
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS platform DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
CREATE USER IF NOT EXISTS '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
GRANT ALL ON platform.* TO '$DBUSER'@'localhost';
GRANT ALL ON platform.* TO '$DBUSER'@'127.0.0.1';
SQL
mysql -uroot platform < 001_com/src/main/resources/sql/schema.sql

# sshd of our own on loopback, root logs in with the password from the settings
echo "root:$(prop gfs-root-passwd)" | chpasswd
ssh-keygen -A >/dev/null
mkdir -p /run/sshd
if ! listening "$(prop gfs-ssh-port)"; then
  /usr/sbin/sshd -f "$ROOT/bin/sshd_config" -o "Port=$(prop gfs-ssh-port)" -o "PidFile=$RUN/sshd.pid"
fi

# glusterd, a volume over two bricks on this machine, mounted with FUSE
HOST=$(hostname)
pgrep -x glusterd >/dev/null || glusterd
for i in $(seq 30); do gluster pool list >/dev/null 2>&1 && break; sleep 1; done
if ! gluster volume info gv0 >/dev/null 2>&1; then
  mkdir -p /srv/gluster/brick1 /srv/gluster/brick2
  gluster volume create gv0 "$HOST:/srv/gluster/brick1" "$HOST:/srv/gluster/brick2" force >/dev/null
fi
gluster volume info gv0 | grep -q '^Status: Started' || gluster volume start gv0 force >/dev/null
if ! mountpoint -q /mnt/gv0 || ! ls /mnt/gv0 >/dev/null 2>&1; then
  umount -l /mnt/gv0 2>/dev/null || true
  mkdir -p /mnt/gv0
  for i in $(seq 10); do mount -t glusterfs "$HOST:/gv0" /mnt/gv0 && break; sleep 2; done
fi
mountpoint -q /mnt/gv0

# the stand-ins from stubs/
mvn -B -q -f stubs/pom.xml install dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
CP=stubs/target/classes:$(cat stubs/target/classpath.txt)
KUBE_PORT=$(prop kubeMasterUrl | sed -E 's#.*:([0-9]+)/?$#\1#')
if ! listening "$KUBE_PORT"; then
  nohup java -cp "$CP" stubs.KubeApiServer "$KUBE_PORT" > "$RUN/kube.log" 2>&1 &
  echo $! > "$RUN/kube.pid"
fi
if ! listening "$(prop gather-port)"; then
  nohup java -cp "$CP" stubs.OracleListener "$(prop gather-port)" "$(prop collect-user-name)" \
    "$(prop collect-password)" "$RUN/oracle-statements.log" > "$RUN/oracle.log" 2>&1 &
  echo $! > "$RUN/oracle.pid"
fi
for i in $(seq 60); do curl -sf "http://127.0.0.1:$KUBE_PORT/api/v1/namespaces/default/pods" >/dev/null && break; sleep 1; done
echo "hosts ready"
