<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Container sign-in page (form login of web.xml): the fields j_security_check takes --%>
<html>
<head><title>Sign in</title></head>
<body>
<% if (request.getParameter("error") != null) { %>
<p>Invalid user name or password.</p>
<% } %>
<form method="post" action="j_security_check">
	<p><label>User name <input type="text" name="j_username"/></label></p>
	<p><label>Password <input type="password" name="j_password"/></label></p>
	<p><input type="submit" value="Sign in"/></p>
</form>
</body>
</html>
