/*
 * Persists one int level in the "LeveLock" record store as four big-endian bytes from
 * DataOutputStream. The constructor opens the store and an enumeration, and both methods reach the
 * record through that enumeration's first entry.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class LevelStore {
    public RecordStore levelRS;
    public RecordEnumeration re1;
    public boolean iAddNew; 

    public LevelStore(MainCanvas menuCanvas) {
    	levelRS=null;
        re1 = null;

    	 try
		 {
             levelRS = RecordStore.openRecordStore("LeveLock" , true );
             // With keepUpdated set to true, the enumeration sees the record that Add creates.
             re1 = levelRS.enumerateRecords(null, null, true);
           
		 }catch (Exception e) {
}
       
        
    }
    /**
     * Adds a record when none exists and otherwise overwrites the first enumerated one, so
     * repeated calls keep a single record. If opening failed, re1 is null and the resulting
     * exception is caught and printed.
     */
    public void Add(int level){
    	System.out.println("The levelLock Is  = " + level);
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        int nextRecordId;
        byte[] b;
        try{
			dos.writeInt(level);
            b = baos.toByteArray();       
            if (re1.numRecords() == 0)
			{
				 levelRS.addRecord(b, 0, b.length);
		     }
		     else{
		    	re1.reset();
		        nextRecordId = re1.nextRecordId();
		        levelRS.setRecord(nextRecordId, b, 0, b.length);
		    }
		} catch (Exception e) {
         System.out.println("Exception in Add(level)    " + e);
     }
    }
    /**
     * Reads the int back from the first record and does nothing when there are no records.
     */
    public void getRecord(){ 
        try {
            if (re1.numRecords() == 0) {
            } else {
                // Create a ByteArrayInputStream stream and read back   
                re1.reset();
                int nextRecordId=re1.nextRecordId();
                ByteArrayInputStream bais = new ByteArrayInputStream(levelRS.getRecord(nextRecordId));
                DataInputStream dis = new DataInputStream(bais);
                dis.readInt();
                  
            }
        } catch (Exception e) {
            System.out.println("Exception in printScoresHelpe    " + e);
            e.printStackTrace();  
        } 
    }
}
