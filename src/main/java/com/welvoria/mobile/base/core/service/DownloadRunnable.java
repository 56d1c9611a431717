/*
 * Copies the resource at downloadService.downloadUrl into a file under
 * DownloadService.INSTALL_DIR, reading state from and writing it back to the shared
 * downloadService instance. It resolves the target name, clears any old copies, and streams the
 * body into a temporary file with a .w3t suffix. That file is renamed to the final name only if
 * the service still wants the download. Progress goes out through downloadService.sendMessage as
 * value pairs: (0, size) at the start, (bytes so far, size) per chunk, (101, 100) on completion
 * and (-1, 1) on failure.
 */
package com.welvoria.mobile.base.core.service;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

class DownloadRunnable implements Runnable {
      
     final DownloadService downloadService;
      
      DownloadRunnable(DownloadService service){
       this.downloadService=service;
      }
      
      @Override
     public void run() {
      // If the service is no longer running, nothing is fetched and only downloadThread is cleared
      // at the end.
      if(downloadService.isRunning){
                        try {
           
           int percent = 0;
           int downloadCount = 0;
           
           if(DownloadService.INSTALL_DIR==null){
            //目录名没有设定
            downloadService.sendMessage(-1,1);
            return;
           }
           File ttpFile = new File(DownloadService.INSTALL_DIR);  
           try{
            if(!ttpFile.exists()){  
                ttpFile.mkdirs();  
            } 
           }catch(Exception e){
            //自动创建目录失败
            return;
           }
           
           //未设定保存文件
           if(downloadService.downloadFileName==null&&downloadService.downloadUrl!=null)
            downloadService.downloadFileName = downloadService.getDownloadFileName(downloadService.downloadUrl);
           if(downloadService.downloadFileName==null){
            downloadService.downloadThread=null;
            return;
           }
           // From here on, the service's own downloadFileName field holds the full path, so later
           // readers see the absolute path.
           downloadService.downloadFileName = ttpFile.getAbsolutePath()+File.separator+downloadService.downloadFileName;
           //不处理同名文件，直接删除
           if(new File(downloadService.downloadFileName).exists())
            new File(downloadService.downloadFileName).delete();
           // Bytes land in this sibling file first, so the final name only appears after the whole
           // body was read while isRunning stayed true.
           String fileNames = downloadService.downloadFileName+".w3t";
           if(new File(fileNames).exists())
            new File(fileNames).delete();
           URL url = new URL(downloadService.downloadUrl);
           downloadService.downloadUrlConnection = url.openConnection();
           downloadService.downloadUrlConnection.connect();
           downloadService.downloadInputStream = downloadService.downloadUrlConnection.getInputStream();
          
           FileOutputStream fos = null;
           try{ 
             
            final int fileSize = downloadService.downloadUrlConnection.getContentLength();
            
            // getContentLength returns -1 when the server sends no length; that case and a zero
            // length end in the (-1, 1) message below.
            if(fileSize<=0)  
             throw new RuntimeException("无法获知文件大小 ");  
            if(downloadService.downloadInputStream==null)  
             throw new RuntimeException("stream is null");  
            fos = new FileOutputStream(fileNames);
            byte buf[] = new byte[1024]; 
            
            //发送进度通知
            downloadService.sendMessage(0,fileSize);
            
            //写入文件
            do{
                                                   
             int numread = downloadService.downloadInputStream.read(buf);              
                                                       if(numread == -1)     
                 break;
             fos.write(buf, 0, numread);
             downloadCount += numread; 
             //获取进度  
             percent = downloadCount;   
             
             //发送进度通知
             downloadService.sendMessage(percent,fileSize);
                                                  
            } while(downloadService.isRunning);//isRunning为false时停止下载
            
            try{fos.flush();fos.close();}catch(Exception e){}
            try{downloadService.downloadInputStream.close();}catch(Exception e){}
            if(downloadService.isRunning){
            try{new File(fileNames).renameTo(new File(downloadService.downloadFileName));}catch(Exception e){}
                                                                         
            //完成                                                                
            //发送进度通知
            downloadService.sendMessage(101,100);
            }
                                     
                       } catch(Exception e){ 
                        //下载失败
                        try{if(fos!=null)fos.close();}catch(Exception e2){}
                        try{downloadService.downloadInputStream.close();}catch(Exception e2){}
                        //发送进度通知
                        downloadService.sendMessage(-1,1);    
                        e.printStackTrace();
                       } 
               
           } catch(Exception e){ 
            //下载失败
            //发送进度通知
            downloadService.sendMessage(-1,1);  
            e.printStackTrace();
                    }
         
         }
         downloadService.downloadThread=null;
    }
}
