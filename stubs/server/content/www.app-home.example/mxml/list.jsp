<?xml version="1.0" encoding="UTF-8"?>
<page type="single">
 <view type="TitleView" title="全部课程"/>
 <view type="ImageGrid" columns="2">
  <item img="http://www.app-home.example/i/c1.png" onclick="down" fileName="101.zip" fileSize="14615" fileDownUrl="http://www.app-home.example/f/101.zip"/>
  <item img="http://www.app-home.example/i/c2.png" onclick="link" onclickUrl="http://www.app-home.example/mxml/mobileIndex.jsp"/>
 </view>
 <view type="ImageListView">
  <item title="新概念英语一" info="Lesson 1 Excuse me" fileUpdateTime="2024-01-01" img="http://www.app-home.example/i/c1.png" onclick="down" fileName="101.zip" fileSize="14615" fileDownUrl="http://www.app-home.example/f/101.zip"/>
 </view>
 <view type="TextListView">
  <item title="返回首页" onclick="link" onclickUrl="http://www.app-home.example/mxml/mobileIndex.jsp"/>
 </view>
</page>
