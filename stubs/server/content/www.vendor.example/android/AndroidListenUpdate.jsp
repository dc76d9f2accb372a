{"msg":"cancel","version":"1.0","size":"","content":"当前已是最新版本!","determineUrl":""}
