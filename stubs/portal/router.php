<?php
/*
 * Stand-in for the complaints portal (/eaduan/mobile/mtrapi.php) and its SMS gateway
 * (/eaduan/sms/mtrapi.php), which can't be had here. Run with
 *   EADUAN_DATA=data php -S 127.0.0.1:8080 stubs/portal/router.php
 * State is kept in $EADUAN_DATA/state.json, sent codes in outbox.json, uploads in files/.
 */
$data = getenv('EADUAN_DATA') ?: 'data';
@mkdir("$data/files", 0777, true);
$path = parse_url($_SERVER['REQUEST_URI'], PHP_URL_PATH);

if (preg_match('#^/files/([\w.-]+)$#', $path, $m) && is_file("$data/files/$m[1]")) {
	header('Content-Type: ' . mime_content_type("$data/files/$m[1]"));
	readfile("$data/files/$m[1]");
	return true;
}

function reply($status, $fields = array()) {
	header('Content-Type: application/json');
	echo json_encode(array('status' => $status) + $fields);
	exit;
}

function need($fields) {
	foreach ($fields as $f) {
		if (!isset($_POST[$f]) || $_POST[$f] === '') reply("Missing $f");
	}
}

function load($file, $empty) {
	return is_file($file) ? json_decode(file_get_contents($file), true) : $empty;
}

function save($file, $value) {
	if (isset($value['users'])) {
		$value['users'] = (object) $value['users'];
		$value['complaints'] = (object) $value['complaints'];
	}
	file_put_contents("$file.tmp", json_encode($value, JSON_PRETTY_PRINT | JSON_UNESCAPED_SLASHES));
	rename("$file.tmp", $file);
}

$command = isset($_POST['command']) ? $_POST['command'] : '';
need(array('secret_key'));

if ($path === '/eaduan/sms/mtrapi.php') {
	if ($command !== 'sms') reply('Unknown command');
	need(array('usr_mobile', 'sms_code'));
	$outbox = load("$data/outbox.json", array());
	$outbox[] = array('usr_mobile' => $_POST['usr_mobile'], 'sms_code' => $_POST['sms_code']);
	save("$data/outbox.json", $outbox);
	reply('Success');
}
if ($path !== '/eaduan/mobile/mtrapi.php') {
	http_response_code(404);
	reply('Not Found');
}

$stateFile = "$data/state.json";
$state = load($stateFile, array('users' => array(), 'complaints' => array(), 'next' => 1));

function user(&$state) {
	need(array('regid2'));
	if (!isset($state['users'][$_POST['regid2']])) reply('Not Found');
	return $_POST['regid2'];
}

function complaint(&$state, $regId) {
	need(array('id_aduan'));
	$id = $_POST['id_aduan'];
	if (!isset($state['complaints'][$id]) || $state['complaints'][$id]['regid2'] !== $regId) reply('Not Found');
	return $id;
}

function findUser($state) {
	foreach ($state['users'] as $regId => $u) {
		if ($u['usr_id_type'] === $_POST['usr_id_type'] && $u['usr_id_no'] === $_POST['usr_id_no']) return $regId;
	}
	return null;
}

// Keeps the uploaded userfile[i] files and returns their URLs as attachments, in the order of i.
function uploads($data, $id) {
	$list = array();
	if (!isset($_FILES['userfile'])) return $list;
	foreach ($_FILES['userfile']['tmp_name'] as $i => $tmp) {
		if ($_FILES['userfile']['error'][$i] !== UPLOAD_ERR_OK) reply('Upload failed');
		$ext = pathinfo($_FILES['userfile']['name'][$i], PATHINFO_EXTENSION) ?: 'jpg';
		$name = $id . '_' . uniqid() . '.' . $ext;
		move_uploaded_file($tmp, "$data/files/$name");
		$list[$i] = array('adu_filename' => 'http://' . $_SERVER['HTTP_HOST'] . "/files/$name");
	}
	ksort($list);
	return array_values($list);
}

switch ($command) {
case 'register':
	need(array('usr_id_type', 'usr_id_no', 'usr_name', 'usr_question_id', 'usr_answer', 'usr_mobile'));
	$regId = findUser($state) ?: bin2hex(random_bytes(8));
	$old = isset($state['users'][$regId]) ? $state['users'][$regId] : array('device_token' => '');
	$state['users'][$regId] = array_merge($old, array_intersect_key($_POST, array_flip(array(
		'usr_id_type', 'usr_id_no', 'usr_name', 'usr_question_id', 'usr_answer', 'usr_mobile'))));
	save($stateFile, $state);
	reply('Success');
case 'login':
	need(array('usr_id_type', 'usr_id_no'));
	$regId = findUser($state);
	if ($regId === null) reply('Not Found');
	if (!empty($_POST['device_token'])) $state['users'][$regId]['device_token'] = $_POST['device_token'];
	save($stateFile, $state);
	reply('Success', array('regid2' => $regId));
case 'profileRequest':
	$u = $state['users'][user($state)];
	unset($u['usr_answer'], $u['device_token']);
	reply('Success', $u);
case 'aduanDetails':
	$regId = user($state);
	reply('Success', array('aduan' => $state['complaints'][complaint($state, $regId)]));
case 'portfolioDetails':
	need(array('adu_portfolio'));
	$portfolios = load(__DIR__ . '/portfolios.json', array());
	if (!isset($portfolios[$_POST['adu_portfolio']])) reply('Not Found');
	reply('Success', array('nama_portfolio' => $portfolios[$_POST['adu_portfolio']]));
case 'mengadu':
	$regId = user($state);
	need(array('adu_portfolio', 'adu_details'));
	$id = sprintf('EAD%s%05d', date('Y'), $state['next']++);
	$state['complaints'][$id] = array('id_aduan' => $id, 'regid2' => $regId, 'adu_tarikh' => date('Y-m-d H:i:s'),
		'adu_portfolio' => $_POST['adu_portfolio'], 'adu_details' => $_POST['adu_details'],
		'adu_upa_indikator' => '0', 'adu_rating' => '0', 'attachments' => uploads($data, $id),
		'adu_maklumbalas' => array());
	save($stateFile, $state);
	reply('Success', array('id_aduan' => $id));
case 'kemaskini':
	$regId = user($state);
	$id = complaint($state, $regId);
	need(array('adu_details'));
	$c = &$state['complaints'][$id];
	$c['adu_details'] = $_POST['adu_details'];
	$c['attachments'] = array_merge($c['attachments'], uploads($data, $id));
	save($stateFile, $state);
	$done = in_array($c['adu_upa_indikator'], array('4', '5'));
	reply('Success', array('id_aduan' => $id, 'adu_tarikh' => date('Y-m-d H:i:s'),
		'usr_name' => $state['users'][$regId]['usr_name'],
		'adu_status' => $done ? 'Selesai' : ($c['adu_upa_indikator'] === '0' ? 'Baru' : 'Dalam proses'),
		'upa_indikator' => $c['adu_upa_indikator'], 'tutup' => $done ? '1' : '0',
		'body' => "Aduan $id telah dikemaskini"));
case 'rating':
	$regId = user($state);
	$id = complaint($state, $regId);
	need(array('adu_rating'));
	$state['complaints'][$id]['adu_rating'] = $_POST['adu_rating'];
	save($stateFile, $state);
	reply('Success');
case 'registerDevice':
case 'unregisterDevice':
	$regId = user($state);
	need(array('device_token'));
	$state['users'][$regId]['device_token'] = $command === 'registerDevice' ? $_POST['device_token'] : '';
	save($stateFile, $state);
	reply('Success');
}
reply('Unknown command');
