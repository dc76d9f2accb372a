package com.alrelor.android.app.listen.activity;

final class ServiceCommandTask implements Runnable {

	final ListenServices services;
	private int keyCode = -1;

	public ServiceCommandTask(ListenServices listenService, int keyCode) { 
        this.services = listenService; 
        this.keyCode = -1; 
        this.keyCode = keyCode;
    }

    // keyCode 为按键码：79 耳机键、85 播放/暂停、87 下一首、88 上一首
    public final void run() { 
        // 79 and 85 share one handler; any other code is ignored.
        switch(keyCode)
        {
        default:
            return;

        case 79:
            services.toggleSingleRepeat(); 
            return;

        case 85:
            services.toggleSingleRepeat(); 
            return;

        case 87:
            services.playNextLesson();
            return;

        case 88:
            services.playPreviousLesson(); 
            return;
        }
    }

}
