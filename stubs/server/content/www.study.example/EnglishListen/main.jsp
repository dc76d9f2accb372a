<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>听力题库</title></head>
<body>
<h3>听力题库</h3>
<p>1. 听录音，选出你听到的句子。 <a href="http://www.listenwiki.example/wiki/m/word1.mp3">播放</a></p>
<form method="post" action="http://www.study.example/EnglishListen/main.jsp">
<p><label><input type="radio" name="q1" value="A">A. Excuse me!</label></p>
<p><label><input type="radio" name="q1" value="B">B. Thank you!</label></p>
<p><input type="submit" value="提交"></p>
</form>
</body></html>
