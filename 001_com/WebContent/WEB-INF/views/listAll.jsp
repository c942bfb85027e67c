<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据管理平台</title>
</head>
<body>
<h1>全部列表</h1>
<ul>
  <li><a href="data.json?currentPageNum=1&amp;limit=10&amp;priorTableSize=10">数据记录</a></li>
  <li><a href="showPeerStatus">GlusterFS 节点</a></li>
  <li><a href="./">首页</a></li>
</ul>
</body>
</html>
