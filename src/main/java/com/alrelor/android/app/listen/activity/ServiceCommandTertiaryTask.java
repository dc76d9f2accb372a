package com.alrelor.android.app.listen.activity;

final class ServiceCommandTertiaryTask implements Runnable {

	final ListenServices services;
	private int keyCode = -1;

	public ServiceCommandTertiaryTask(ListenServices listenService, int keyCode) { 
        this.services = listenService; 
        this.keyCode = -1; 
        this.keyCode = keyCode;
    }
    
    // keyCode 为按键码：79 耳机键、85 播放/暂停、87 下一首、88 上一首
    public final void run() {
        // Same key mapping as ServiceCommandTask but routed to a different set of service
        // accessors.
        switch(keyCode)
        {
        default:
            return;

        case 79:
            services.togglePlayPause();
            return;

        case 85:
            services.togglePlayPause();
            return;

        case 87:
            services.nextSentence();
            return;

        case 88:
            services.previousSentence();
            return;
        }
    }

}
