-- Schema of the platform's MySQL database, loaded by bin/hosts.sh. Safe to load again.

CREATE TABLE IF NOT EXISTS data_info (
  id INT AUTO_INCREMENT PRIMARY KEY,
  regionalism_code VARCHAR(32),
  city_name VARCHAR(64),
  district_name VARCHAR(64),
  system_code INT,
  system_name VARCHAR(128),
  data_type VARCHAR(64),
  data_version INT,
  submitted_batch VARCHAR(64),
  data_path VARCHAR(512),
  collecting_time VARCHAR(32),
  collector_contacts VARCHAR(64),
  charset VARCHAR(32),
  collector_name VARCHAR(64),
  year VARCHAR(32),
  extract_status INT DEFAULT 0,
  volume_ip VARCHAR(64),
  volume_path VARCHAR(512)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dmove_data_temp (
  id INT AUTO_INCREMENT PRIMARY KEY,
  fkid INT,
  system_code INT,
  regionalism_code VARCHAR(32),
  dst_path VARCHAR(512),
  complete_status VARCHAR(4) DEFAULT '0',
  rate INT DEFAULT 0,
  last_time VARCHAR(32),
  dst_volume_ip VARCHAR(64),
  dst_volume_path VARCHAR(512),
  volume_path VARCHAR(512)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mysql_info_temp (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  ip VARCHAR(64),
  port VARCHAR(16),
  database_name VARCHAR(64),
  user VARCHAR(64),
  password VARCHAR(64),
  remove CHAR(1) DEFAULT '0'
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS system_info (
  code VARCHAR(32) PRIMARY KEY,
  name VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regionalism_info (
  code VARCHAR(32) PRIMARY KEY,
  name VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

INSERT IGNORE INTO system_info (code, name) VALUES ('1', '预算执行系统'), ('2', '部门预算');
