<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Leilão</title></head>
<body>
<h1>Leilão</h1>
<% if (request.getAttribute("mensagem") != null) { %>
<p><%= request.getAttribute("mensagem") %></p>
<% } %>
<form action="controlador" method="post">
	<input type="hidden" name="acao" value="login">
	Login: <input type="text" name="login">
	Senha: <input type="password" name="senha">
	<input type="submit" value="Entrar">
</form>
<% if (session.getAttribute("usuario") != null) { %>
<p><a href="controlador?acao=meusLances">Meus lances</a></p>
<% } %>
</body>
</html>
