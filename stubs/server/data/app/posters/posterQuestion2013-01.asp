<html><body>
<h3>Ask the presenters of poster ${PosterID}</h3>
<form method="post" action="posterQuestion2013-01.asp?EventID=${EventID}&amp;ClientID=${ClientID}&amp;AccountID=${AccountID}&amp;PosterID=${PosterID}">
<textarea name="question"></textarea>
<input type="submit" value="Send">
</form>
</body></html>
