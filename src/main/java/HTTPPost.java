/*
 * A lazily created single instance posts to a fixed URL, sending the smAppId from ConfigValue as a
 * header, and returns the value of one response header.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost 
{
	private static HTTPPost instance;
	private String url = "http://ads.example/vAppAdsController";
	public static HTTPPost getInstance()
	{
		if ( instance == null )
		{
			instance = new HTTPPost();
		}
		return instance;
	}
	/**
	 * Reads the whole body before returning the header value, which is null if the header is
	 * absent. The finally block closes the streams and connection on every path.
	 */
	public String HttpByPost() throws IOException
	{
		try
		{
			HttpConnection httpConnection = null;
			InputStream inputStream = null;
			OutputStream outputStream = null;
			try 
			{
				httpConnection = (HttpConnection) Connector.open( url );

				httpConnection.setRequestMethod("POST");

				httpConnection.setRequestProperty("smAppId",ConfigValue.smAppId);
				httpConnection.setRequestProperty("RequestCode", "get");

				// Nothing is written, so the POST body is empty.
				outputStream = httpConnection.openOutputStream();

				StringBuffer responseMessage = new StringBuffer();
				inputStream = httpConnection.openDataInputStream();

				int ch;
				while ( ( ch = inputStream.read() ) != -1 )
				{
					responseMessage.append( (char) ch );
				}
				return httpConnection.getHeaderField("VservAppAdsEnabled");
			} finally
			{
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
				if (httpConnection != null) httpConnection.close();
			}
		} catch ( IOException e )
		{
			throw e;
		}
	}
}
