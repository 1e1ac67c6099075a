/*
 * Keeps a high-score table in a RecordStore. Each record is a long score followed by two UTF
 * strings, a name and an info text. The class orders records highest score first and filters them
 * by the shared playerNameFilter. addScore asks CheckScore whether the score qualifies and then
 * appends it. printScores() copies up to five of the best entries into the MainCanvas score
 * arrays. The store is opened only in the constructor, and both addScore and printScores() close
 * it, so a fresh instance is needed for the next such call.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMSGameScores implements RecordComparator,RecordFilter
{
    private RecordStore recordStore = null;
    private String storeName = "Temp1";
    private MainCanvas canvas;
    /**
     * Static, so the filter is shared by every instance; while it is null, matches rejects every
     * record.
     */
    public static String playerNameFilter = null;
    public boolean addnew= false;
    /**
     * Skips the leading score to reach the name. A record too short to hold a name leaves name
     * null, so it does not match.
     */
    public boolean matches(byte[] candidate)
        {
            if (playerNameFilter == null)
                return false;
            ByteArrayInputStream bais = new ByteArrayInputStream(candidate);
            DataInputStream dis = new DataInputStream(bais);
            String name = null;
            try {
                dis.readLong();
                name = dis.readUTF();
            } catch (EOFException eofe) {
                System.out.println(eofe);
                eofe.printStackTrace();
            } catch (IOException ioe) {
                System.out.println(ioe);
                ioe.printStackTrace();
            }
            return playerNameFilter.equals(name);
        }

        public int compare(byte[] rec1, byte[] rec2)
        {
            // Put the record with the best score first
            ByteArrayInputStream bais = new ByteArrayInputStream(rec1);
            // A record that cannot be read counts as score 0; for example, 120 against 80 gives
            // PRECEDES.
            DataInputStream dis = new DataInputStream(bais);
            ByteArrayInputStream bais2 = new ByteArrayInputStream(rec2);
            DataInputStream dis2 = new DataInputStream(bais2);
            long score = 0, score2 = 0;
            try {
                score = dis.readLong();
                score2 = dis2.readLong();
            } catch (EOFException eofe) {
                System.out.println(eofe);
                eofe.printStackTrace();
            } catch (IOException ioe) {
                System.out.println(ioe);
                ioe.printStackTrace();
            }
            if (score > score2)
                return RecordComparator.PRECEDES;
            if (score == score2)
                return RecordComparator.EQUIVALENT;
            return RecordComparator.FOLLOWS;
        }

    public RMSGameScores(MainCanvas canvas)
    {
        this.canvas = canvas;
        try {
            this.recordStore = RecordStore.openRecordStore(storeName, true);
        } catch (RecordStoreException rse) {
            System.out.println(rse);
            rse.printStackTrace();
        }
        
    }

    /**
     * Appends without removing any record, so the store can grow past five entries; loadScores
     * caps what is read at five.
     */
    public void addScore(long score, String name,String info) {
    	System.out.println("Addee"+score);
        if(!CheckScore(score))
            return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeLong(score);
            dos.writeUTF(name);
            dos.writeUTF(info);
            System.out.println("Addee");
        } catch (IOException ioe) {
        	System.out.println(ioe);
        	ioe.printStackTrace();
        }
        byte[] bytes = baos.toByteArray();
        try {
        	System.out.println("adding ");
        	recordStore.addRecord(bytes, 0, bytes.length);
        } catch (RecordStoreException rse) {
        	System.out.println(rse);
        	rse.printStackTrace();
        }
        CloseStore();
    }

    /**
     * Fills canvas slots 0 to 4 in enumeration order and stops after five. A record missing a
     * field throws EOFException and is skipped without using a slot. Slots that are not reached
     * keep their earlier values.
     */
    private void loadScores(RecordEnumeration enumer) {
        
        int counter = 0;
        try {
            while(enumer.hasNextElement() && counter<=4) {
                int recordId = enumer.nextRecordId();
                System.out.println(counter);
                
                ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordId));
                DataInputStream dis = new DataInputStream(bais);
                try {
                	long rmsScore= dis.readLong();
                	String name = dis.readUTF();
                	String type = dis.readUTF();
                	System.out.println(name+" = "+rmsScore+type);
                	canvas.scoreNames[counter] = name;
                	canvas.scoreInfo[counter] = type;
                	canvas.scores[counter] = rmsScore;
                	counter++;
                } catch (EOFException eofe) {
                	System.out.println("Rms Problem line no 194"+eofe);
                	eofe.printStackTrace();
                }
            }
        } catch (RecordStoreException rse) {
        	System.out.println(rse);
        	rse.printStackTrace();
        } catch (IOException ioe) {
        	System.out.println(ioe);
        	ioe.printStackTrace();
        }
        
        
    }

    public void printScores()
    {
        RecordEnumeration enumer;
        try {
            // No filter, this comparator and keepUpdated true: every record is enumerated, best
            // score first.
            enumer = recordStore.enumerateRecords(null, this, true);
            loadScores(enumer);
        } catch (RecordStoreException rse) {
        	System.out.println("Problem In printscore"+rse);
        	rse.printStackTrace();
        }
        CloseStore();
    }

    /**
     * With fewer than five records any score qualifies and addnew becomes true. Otherwise the
     * score qualifies if it beats at least one stored score. For stored scores 900, 700, 600, 400
     * and 300, a score of 450 beats 400 and 300 and qualifies. lowestScore starts at 500, so
     * addnew is cleared only when a beaten score is below 500.
     */
    private boolean qualifiesForScore(RecordEnumeration enumer, long score)
    {
        boolean qualified = false;
        long lowestScore = 500;
        
        try
        {
            int numRec =  recordStore.getNumRecords();
            if(numRec<5){
            qualified=true;
            addnew=true;
            return qualified;
            }
            int recordId = 0;
            while(enumer.hasNextElement()) {
                recordId=enumer.nextRecordId();
                
                ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(recordId));
                DataInputStream dis = new DataInputStream(bais);
                try {
                    long rmsScore = dis.readLong();
                    dis.readUTF();
                    dis.readUTF();
                    if(score>rmsScore){
                       
                        qualified = true;
                        if(lowestScore>rmsScore){
                            lowestScore=rmsScore;
                            addnew= false;
                        }
                    }
                } catch (EOFException eofe) {
                	System.out.println("line no 272"+eofe);
                	eofe.printStackTrace();
                }
               
            }
            
        }
        catch (RecordStoreException rse) {
        	
        	System.out.println(rse);
        	rse.printStackTrace();
        	
        } catch (IOException ioe) {
        	
        	System.out.println(ioe);
        	ioe.printStackTrace();
        }
        
        return qualified;
    }

    public boolean CheckScore(long score) {
        boolean qualified = false;
        RecordEnumeration enumer;
        try {
            enumer = recordStore.enumerateRecords(null, this, true);
            qualified = qualifiesForScore(enumer, score);
        } catch (RecordStoreException rse) {
        	System.out.println("Problem In printscore"+rse);
        	rse.printStackTrace();
        }
        return qualified;
    }
    
    
    /**
     * Closes this instance's handle and then deletes the whole store; the next open with the
     * create flag starts an empty table.
     */
    public void resetRecord() {
 
        try {
        	System.out.println("aaya hai");
            recordStore.closeRecordStore();
            RecordStore.deleteRecordStore(storeName);
        } catch (RecordStoreException ex) {
        	System.out.println("Exeption hai resetscor me       "+ex);
            }
    }

    public void CloseStore() {
 
            try {
            	System.out.println("aaya hai");
                recordStore.closeRecordStore();
            } catch (RecordStoreException ex) {
            	System.out.println("Exeption hai resetscor me       "+ex);
                }
        }

    /**
     * Uses this class as the filter as well, so only records whose name equals playerNameFilter
     * are loaded; unlike printScores(), it leaves the store open.
     */
    public void printScores(String string)
    {
        RecordEnumeration enumer;
        try {
            enumer = recordStore.enumerateRecords(this, this, true);
            loadScores(enumer);
        } catch (RecordStoreException rse) {
        	System.out.println(rse);
        	rse.printStackTrace();
        }
        
    }
}
