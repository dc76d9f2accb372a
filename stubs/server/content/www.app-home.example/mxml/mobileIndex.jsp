<?xml version="1.0" encoding="UTF-8"?>
<page type="manifold">
 <view type="ImageViewPager">
  <item img="http://www.app-home.example/i/b1.png" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
  <item img="http://www.app-home.example/i/b2.png" onclick="webViw" onclickUrl="http://www.listenwiki.example/wiki/m/index"/>
 </view>
 <view type="TitleView" title="推荐课程" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
 <view type="ImageGroup">
  <item title="新概念英语一" info="Lesson 1 Excuse me" ext="14 KB" fileIsFine="true" img="http://www.app-home.example/i/c1.png" onclick="down" fileName="101.zip" fileSize="14615" fileDownUrl="http://www.app-home.example/f/101.zip"/>
 </view>
 <view type="IconGroup">
  <item title="英语维基" info="在程序内打开" img="http://www.app-home.example/i/c2.png" onclick="webViw" onclickUrl="http://www.listenwiki.example/wiki/m/index"/>
  <item title="听力题库" info="用浏览器打开" img="http://www.app-home.example/i/c1.png" onclick="explorer" onclickUrl="http://www.study.example/EnglishListen/main.jsp"/>
 </view>
 <view type="TextGroup">
  <item title="全部课程" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
  <item title="每日一句" onclick="info"/>
 </view>
 <view type="ImageGallery">
  <item img="http://www.app-home.example/i/c1.png" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
  <item img="http://www.app-home.example/i/c2.png" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
  <item img="http://www.app-home.example/i/b1.png" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
 </view>
 <view type="ImageView" img="http://www.app-home.example/i/b2.png" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
 <view type="InfoView" title="说明" info="点击课程即可下载，下载后在书包中收听。"/>
 <view type="MoreView" onclick="link" onclickUrl="http://www.app-home.example/mxml/list.jsp"/>
</page>
