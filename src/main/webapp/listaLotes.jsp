<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.util.List, model.Leilao, model.Lote" %>
<html>
<head><title>Leilão - lotes</title></head>
<body>
<h1><%= "meusLances".equals(request.getAttribute("origem")) ? "Meus lances" : "Lotes" %></h1>
<% for (Leilao leilao : (List<Leilao>) request.getAttribute("listaLeilao")) { %>
<h2><%= leilao.getNome() %></h2>
<table border="1">
	<tr><th>Lote</th><th>Lance inicial</th><th>Lance atual</th><th>Quantidade de lances</th></tr>
	<% for (Lote lote : leilao.getListaLotes()) { %>
	<tr><td><%= lote.getNome() %></td><td><%= lote.getLanceInicial() %></td>
		<td><%= lote.getLanceAtual() %></td><td><%= lote.getQuantidadeLances() %></td></tr>
	<% } %>
</table>
<% } %>
<p><a href="index.jsp">Início</a></p>
</body>
</html>
