/*
 * Keeps string settings in one RMS record store, one record per setting, stored as "#label#value".
 * Each method opens and closes the store and shares only the static recordStore field.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration 
{
	private static String fileName = "MyFile";
	private static RecordStore recordStore;

	private Configuration() {}
	
	/**
	 * Scans every record for "#label#" and takes everything after it. If several records match,
	 * the last one wins. Returns "" when none match and null if the store fails.
	 */
	public static String Get(String label)
	{
		String element = "";
		try 
		{
			recordStore = RecordStore.openRecordStore( fileName, true );

			for ( int i = 1; i <= recordStore.getNumRecords(); i++ )
			{
				String flag = "#" + label + "#";
				byte[] raw = recordStore.getRecord( i );
				String s = new String( raw );
				if ( s.indexOf( flag ) >= 0 )
				{
					element = s.substring( s.indexOf( flag ) + flag.length() );
				}
			}
			recordStore.closeRecordStore();
			return element;
		}
		catch ( RecordStoreException e ) { return null; }
	}
	
	/**
	 * Overwrites every matching record, then appends one through Add if nothing matched. Returns
	 * "" on success or the store's error message.
	 */
	public static String Set(String label, String newValue)
	{
		String element = "";
		try 
		{
			recordStore = RecordStore.openRecordStore( fileName, true );

			for ( int i = 1; i <= recordStore.getNumRecords(); i++ )
			{
				String flag = "#" + label + "#";
				byte[] raw = recordStore.getRecord( i );
				String s = new String( raw );
				if ( s.indexOf( flag ) >= 0 )
				{
					element = "#" + label + "#" + newValue;
					recordStore.setRecord( i, element.getBytes(), 0, element.getBytes().length );
				}
			}
			recordStore.closeRecordStore();
			
			if (element == "") { Add(label, newValue); }
			
			return "";
		}
		catch ( RecordStoreException e ) { return e.getMessage(); }
	}
	
	public static String Add(String label, String initialValue)
	{
		try 
		{
			recordStore = RecordStore.openRecordStore( fileName, true );
			
			String element = "#" + label + "#" + initialValue;
			recordStore.addRecord( element.getBytes(), 0, element.getBytes().length );
			
			recordStore.closeRecordStore();
			return "";
		}
		catch ( RecordStoreException e ) { return e.getMessage(); }
	}
}
